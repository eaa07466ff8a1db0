/*
 * Empty interface that HiltBaseSheetAlt casts its generated component to during attach.
 */
package app.recharge;

public interface SheetComponent {
}
