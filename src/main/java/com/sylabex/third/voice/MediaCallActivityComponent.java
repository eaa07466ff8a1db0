/*
 * Empty interface that the activity's generated component is cast to.
 */
package com.sylabex.third.voice;

public interface MediaCallActivityComponent
{
}
