package app.category.actions

import androidx.viewbinding.ViewBinding
import home.viewmodel.OfoHomeModel

/*
 * The category filter's listeners and result handlers read its properties through getter calls;
 * these give each getter under the name they call.
 */

fun CategoryFilterFragment.getBinding(): ViewBinding = binding

fun CategoryFilterFragment.binding(): ViewBinding = binding

fun CategoryFilterFragment.getFilterViewModel(): OfoHomeModel = filterViewModel
