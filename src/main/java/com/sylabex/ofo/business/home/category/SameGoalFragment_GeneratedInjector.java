package com.sylabex.ofo.business.home.category;

/**
 * The injector type that Hilt_SameGoalFragment casts its Hilt component to; the fragment component implements it
 * through app.base.MainBaseMixin. SameGoalFragment has no injected members, so it declares none.
 */
public interface SameGoalFragment_GeneratedInjector {
}
