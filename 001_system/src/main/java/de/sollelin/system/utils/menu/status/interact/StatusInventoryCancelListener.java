/*
 * Declares the StatusInventoryCancelListener class, which has no fields or methods.
 */
package de.sollelin.system.utils.menu.status.interact;

public class StatusInventoryCancelListener {
}
