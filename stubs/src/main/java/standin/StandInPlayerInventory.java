// Stand-in server (standin.StandInPlayerInventory): a player's inventory on the in-process server for the System plug-in's tests and runs; not part of the Bukkit API.
package standin;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** 41 slots: 0-8 hotbar, 9-35 storage, 36-39 armour (boots first), 40 off hand. */
public class StandInPlayerInventory extends StandInInventory implements PlayerInventory, EntityEquipment {
    private int heldSlot;

    public StandInPlayerInventory(HumanEntity owner) {
        super(InventoryType.PLAYER, 41, owner, "Inventory");
    }

    @Override
    protected int storageSize() {
        return 36;
    }

    @Override
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldSlot);
        return item != null ? item : new ItemStack(Material.AIR, 0);
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        setItem(heldSlot, item);
    }

    @Override
    @Deprecated
    public ItemStack getItemInHand() {
        return getItemInMainHand();
    }

    /** Selects the hotbar slot (0-8) held in the main hand. */
    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        }
        heldSlot = slot;
    }

    @Override
    public void setArmorContents(ItemStack[] items) {
        if (items != null && items.length > 4) {
            throw new IllegalArgumentException("Invalid inventory size; expected 4 or less");
        }
        for (int i = 0; i < 4; i++) {
            setItem(36 + i, items != null && i < items.length ? items[i] : null);
        }
    }

    @Override
    public ItemStack[] getArmorContents() {
        return new ItemStack[] {getItem(36), getItem(37), getItem(38), getItem(39)};
    }

    @Override
    public HumanEntity getHolder() {
        return (HumanEntity) super.getHolder();
    }
}
