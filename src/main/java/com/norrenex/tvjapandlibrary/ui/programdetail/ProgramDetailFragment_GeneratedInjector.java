/*
 * Declares the method a Dagger component implements to inject a ProgramDetailFragment's fields.
 */
package com.norrenex.tvjapandlibrary.ui.programdetail;

public interface ProgramDetailFragment_GeneratedInjector {
  void injectProgramDetailFragment(ProgramDetailFragment programDetailFragment);
}
