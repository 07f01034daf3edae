/*
 * Declares the Dagger/Hilt component tree. SingletonC is the root and parents ActivityRetainedC
 * and ServiceC. ActivityRetainedC parents ActivityC and ViewModelC, ActivityC parents FragmentC
 * and ViewC, and FragmentC parents ViewWithFragmentC. Each parent installs a nested builder
 * module: its subcomponents attribute makes the child a subcomponent, and its @Binds exposes the
 * child's builder under Hilt's generic builder type. Entry-point interfaces on each parent let
 * Hilt's component managers fetch those builders, so a child is always built from an existing
 * parent instance and inherits every binding above it.
 */
package com.norrenex.tvjapandlibrary.app;

import com.norrenex.tvjapandlibrary.MainActivity_GeneratedInjector;
import com.norrenex.tvjapandlibrary.di.NetworkModule;
import com.norrenex.tvjapandlibrary.ui.account.AccountFragment_GeneratedInjector;
import com.norrenex.tvjapandlibrary.ui.billinginfo.BillingInfoFragment_GeneratedInjector;
import com.norrenex.tvjapandlibrary.ui.emailverification.EmailVerificationFragment_GeneratedInjector;
import com.norrenex.tvjapandlibrary.ui.emailverification.EmailVerificationViewModel_HiltModules;
import com.norrenex.tvjapandlibrary.ui.error.ErrorActivity_GeneratedInjector;
import com.norrenex.tvjapandlibrary.ui.error.ErrorViewModel_HiltModules;
import com.norrenex.tvjapandlibrary.ui.forgotpassword.ForgotPasswordFragment_GeneratedInjector;
import com.norrenex.tvjapandlibrary.ui.forgotpassword.ForgotPasswordViewModel_HiltModules;
import com.norrenex.tvjapandlibrary.ui.home.HomeFragment_GeneratedInjector;
import com.norrenex.tvjapandlibrary.ui.login.LoginFragment_GeneratedInjector;
import com.norrenex.tvjapandlibrary.ui.login.LoginViewModel_HiltModules;
import com.norrenex.tvjapandlibrary.ui.loginsignup.LoginSignUpFragment_GeneratedInjector;
import com.norrenex.tvjapandlibrary.ui.main.MainFragment_GeneratedInjector;
import com.norrenex.tvjapandlibrary.ui.main.MainViewModel_HiltModules;
import com.norrenex.tvjapandlibrary.ui.player.PlayerFragment_GeneratedInjector;
import com.norrenex.tvjapandlibrary.ui.player.PlayerViewModel_HiltModules;
import com.norrenex.tvjapandlibrary.ui.profile.ProfileFragment_GeneratedInjector;
import com.norrenex.tvjapandlibrary.ui.profile.ProfileViewModel_HiltModules;
import com.norrenex.tvjapandlibrary.ui.programdetail.ProgramDetailFragment_GeneratedInjector;
import com.norrenex.tvjapandlibrary.ui.programdetail.ProgramDetailViewModel_HiltModules;
import com.norrenex.tvjapandlibrary.ui.search.SearchFragment_GeneratedInjector;
import com.norrenex.tvjapandlibrary.ui.search.SearchViewModel_HiltModules;
import com.norrenex.tvjapandlibrary.ui.settings.SettingsFragment_GeneratedInjector;
import com.norrenex.tvjapandlibrary.ui.signup.SignUpFragment_GeneratedInjector;
import com.norrenex.tvjapandlibrary.ui.signup.SignUpViewModel_HiltModules;
import com.norrenex.tvjapandlibrary.ui.subcategory.SubCategoryFragment_GeneratedInjector;
import com.norrenex.tvjapandlibrary.ui.subcategory.SubCategoryViewModel_HiltModules;
import com.norrenex.tvjapandlibrary.ui.subscribe.SubscribeFragment_GeneratedInjector;
import com.norrenex.tvjapandlibrary.ui.subscribe.SubscribeViewModel_HiltModules;
import com.norrenex.tvjapandlibrary.ui.videoOptions.VideoOptionFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds only nested modules and component declarations, which Dagger reads to build the graph; the
 * class has no state.
 */
public final class MyApp_HiltComponents {
    /**
     * The private constructor keeps the holder from being instantiated; only its nested types are
     * used.
     */
    private MyApp_HiltComponents() {
    }

    /**
     * Listing ServiceC under subcomponents makes it a child of whichever component installs this
     * module, here SingletonC.
     */
    @Module(
            subcomponents = ServiceC.class
    )
    interface ServiceCBuilderModule {
        /**
         * Aliases the concrete builder to Hilt's ServiceComponentBuilder, which SingletonC's
         * ServiceComponentBuilderEntryPoint hands out; without this binding that entry point would
         * fail to compile.
         */
        @Binds
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }

    /**
     * Installed in SingletonC, so ActivityRetainedC is a direct child of the root.
     */
    @Module(
            subcomponents = ActivityRetainedC.class
    )
    interface ActivityRetainedCBuilderModule {
        /**
         * Supplies the generic builder returned by the ActivityRetainedComponentBuilder entry
         * point on SingletonC.
         */
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Installed in ActivityRetainedC, so each ActivityC is created from a retained component and
     * sees its bindings.
     */
    @Module(
            subcomponents = ActivityC.class
    )
    interface ActivityCBuilderModule {
        /**
         * Reached through the ActivityComponentBuilderEntryPoint that ActivityRetainedC
         * implements.
         */
        @Binds
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    /**
     * Installed in ActivityRetainedC rather than ActivityC, so a ViewModelC inherits retained and
     * singleton bindings but nothing bound only at activity level.
     */
    @Module(
            subcomponents = ViewModelC.class
    )
    interface ViewModelCBuilderModule {
        /**
         * ActivityC, as a child of ActivityRetainedC, also inherits this builder binding.
         */
        @Binds
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    /**
     * Installed in ActivityC, so a ViewC sees activity bindings but none belonging to a fragment.
     */
    @Module(
            subcomponents = ViewC.class
    )
    interface ViewCBuilderModule {
        /**
         * Returned by the ViewComponentBuilderEntryPoint on ActivityC.
         */
        @Binds
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    /**
     * Installed in ActivityC, so a fragment component always sits under an activity component.
     */
    @Module(
            subcomponents = FragmentC.class
    )
    interface FragmentCBuilderModule {
        /**
         * Returned by the FragmentComponentBuilderEntryPoint on ActivityC.
         */
        @Binds
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    /**
     * Installed in FragmentC, so views built with this component see their fragment's bindings as
     * well as the activity's.
     */
    @Module(
            subcomponents = ViewWithFragmentC.class
    )
    interface ViewWithFragmentCBuilderModule {
        /**
         * Returned by the ViewWithFragmentComponentBuilderEntryPoint on FragmentC.
         */
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    @Component(
            modules = {
                    ApplicationContextModule.class,
                    MyApp_HiltComponents.ActivityRetainedCBuilderModule.class,
                    MyApp_HiltComponents.ServiceCBuilderModule.class,
                    NetworkModule.class
            }
    )
    @Singleton
    public abstract static class SingletonC implements MyApp_GeneratedInjector,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent,
            GeneratedComponent {
    }

    /**
     * A leaf with no modules of its own: it only inherits FragmentC's bindings, and no child is
     * registered under it.
     */
    @Subcomponent
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
            GeneratedComponent {
        /**
         * Dagger implements this builder; Hilt reaches it only through the alias in
         * ViewWithFragmentCBuilderModule.
         */
        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * The fragment-level component. Each *_GeneratedInjector adds an inject method for one of the
     * 17 fragments, so a new injectable fragment needs its injector added to this list.
     * FragmentEntryPoint supplies the fragment's default view model factory, and the
     * ViewWithFragment entry point exposes the builder for child ViewWithFragmentC components.
     */
    @Subcomponent(
            modules = MyApp_HiltComponents.ViewWithFragmentCBuilderModule.class
    )
    public abstract static class FragmentC implements AccountFragment_GeneratedInjector,
            BillingInfoFragment_GeneratedInjector,
            EmailVerificationFragment_GeneratedInjector,
            ForgotPasswordFragment_GeneratedInjector,
            HomeFragment_GeneratedInjector,
            LoginFragment_GeneratedInjector,
            LoginSignUpFragment_GeneratedInjector,
            MainFragment_GeneratedInjector,
            PlayerFragment_GeneratedInjector,
            ProfileFragment_GeneratedInjector,
            ProgramDetailFragment_GeneratedInjector,
            SearchFragment_GeneratedInjector,
            SettingsFragment_GeneratedInjector,
            SignUpFragment_GeneratedInjector,
            SubCategoryFragment_GeneratedInjector,
            SubscribeFragment_GeneratedInjector,
            VideoOptionFragment_GeneratedInjector,
            FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            GeneratedComponent {
        /**
         * Aliased to FragmentComponentBuilder by FragmentCBuilderModule.
         */
        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {
        }
    }

    /**
     * A leaf under ActivityC with no modules, so it exposes only activity, retained and singleton
     * bindings.
     */
    @Subcomponent
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {
        /**
         * Aliased to ViewComponentBuilder by ViewCBuilderModule.
         */
        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {
        }
    }

    /**
     * Each BindsModule contributes the binding that creates one view model. The
     * HiltViewModelFactory module and ViewModelFactoriesEntryPoint let the factory read those
     * bindings from this component. These 12 modules pair one-to-one with the 12 KeyModules in
     * ActivityRetainedC, so add or remove a view model in both lists together.
     */
    @Subcomponent(
            modules = {
                    SignUpViewModel_HiltModules.BindsModule.class,
                    MainViewModel_HiltModules.BindsModule.class,
                    SearchViewModel_HiltModules.BindsModule.class,
                    ProgramDetailViewModel_HiltModules.BindsModule.class,
                    SubscribeViewModel_HiltModules.BindsModule.class,
                    PlayerViewModel_HiltModules.BindsModule.class,
                    SubCategoryViewModel_HiltModules.BindsModule.class,
                    ErrorViewModel_HiltModules.BindsModule.class,
                    LoginViewModel_HiltModules.BindsModule.class,
                    ProfileViewModel_HiltModules.BindsModule.class,
                    EmailVerificationViewModel_HiltModules.BindsModule.class,
                    ForgotPasswordViewModel_HiltModules.BindsModule.class,
                    HiltWrapper_HiltViewModelFactory_ViewModelModule.class
            }
    )
    public abstract static class ViewModelC implements ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            GeneratedComponent {
        // Aliased to ViewModelComponentBuilder by ViewModelCBuilderModule.
        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {
        }
    }

    /**
     * The activity-level component. HiltWrapper_ActivityModule supplies activity bindings, and the
     * DefaultViewModelFactories module and entry point give the activity its default view model
     * factory. The two builder modules make FragmentC and ViewC its children. MainActivity and
     * ErrorActivity are the only activities with inject methods here.
     */
    @Subcomponent(
            modules = {
                    HiltWrapper_ActivityModule.class,
                    HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
                    MyApp_HiltComponents.FragmentCBuilderModule.class,
                    MyApp_HiltComponents.ViewCBuilderModule.class
            }
    )
    public abstract static class ActivityC implements MainActivity_GeneratedInjector,
            ErrorActivity_GeneratedInjector,
            ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            GeneratedComponent {
        // Aliased to ActivityComponentBuilder by ActivityCBuilderModule.
        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {
        }
    }

    @Subcomponent(
            modules = {
                    HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
                    MyApp_HiltComponents.ActivityCBuilderModule.class,
                    MyApp_HiltComponents.ViewModelCBuilderModule.class,
                    SignUpViewModel_HiltModules.KeyModule.class,
                    MainViewModel_HiltModules.KeyModule.class,
                    SearchViewModel_HiltModules.KeyModule.class,
                    ProgramDetailViewModel_HiltModules.KeyModule.class,
                    SubscribeViewModel_HiltModules.KeyModule.class,
                    PlayerViewModel_HiltModules.KeyModule.class,
                    SubCategoryViewModel_HiltModules.KeyModule.class,
                    ErrorViewModel_HiltModules.KeyModule.class,
                    LoginViewModel_HiltModules.KeyModule.class,
                    ProfileViewModel_HiltModules.KeyModule.class,
                    EmailVerificationViewModel_HiltModules.KeyModule.class,
                    ForgotPasswordViewModel_HiltModules.KeyModule.class
            }
    )
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            GeneratedComponent {
        // Aliased to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule.
        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * A child of SingletonC with no modules, so services see only singleton-level bindings. No
     * service injector is listed, so no service class gets an inject method here.
     */
    @Subcomponent
    public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
        /**
         * Aliased to ServiceComponentBuilder by ServiceCBuilderModule.
         */
        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {
        }
    }
}
