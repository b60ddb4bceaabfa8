/*
 * Fills SplashActivity's splash image and pager fields by looking up their layout ids with
 * findRequiredView, and unbind sets both fields back to null.
 */
package com.torleren.unifi.activity;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.pageSplash = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.page_splash, "field 'pageSplash'"));
    target.viewpager = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"));
  }

  @Override
  public void unbind(T target) {
    target.pageSplash = null;
    target.viewpager = null;
  }
}
