/*
 * Declares the StaffSupportMenu class, which has no fields or methods.
 */
package de.sollelin.system.utils.menu.settings.tabs;

public class StaffSupportMenu {
}
