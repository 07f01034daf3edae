// Stand-in for the Firebase Realtime Database's @Exclude: a bean property whose getter (or field)
// carries it is neither stored by setValue nor filled in by DataSnapshot.getValue.
package com.google.firebase.database

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude
