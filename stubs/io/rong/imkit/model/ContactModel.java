// Stand-in for RongCloud IMKit's ContactModel (not served): one row of the kit's contact lists - the contact
// (a user info or group member) and whether it is checked.
package io.rong.imkit.model;

public class ContactModel {
    public enum CheckType { NONE, UNCHECKED, CHECKED, DISABLE }

    private final Object bean;
    private CheckType checkType = CheckType.NONE;

    public ContactModel(Object bean) {
        this.bean = bean;
    }

    public Object getBean() { return bean; }
    public CheckType getCheckType() { return checkType; }
    public void setCheckType(CheckType checkType) { this.checkType = checkType; }
}
