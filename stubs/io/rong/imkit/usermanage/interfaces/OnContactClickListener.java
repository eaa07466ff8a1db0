// Stand-in for RongCloud IMKit's OnContactClickListener (not served): told when a contact row of the kit's lists is tapped.
package io.rong.imkit.usermanage.interfaces;

import io.rong.imkit.model.ContactModel;

public interface OnContactClickListener {
    void onContactClick(ContactModel contactModel);
}
