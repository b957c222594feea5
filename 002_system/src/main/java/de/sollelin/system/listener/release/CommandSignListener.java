package de.sollelin.system.listener.release;

import de.sollelin.system.utils.Var;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;

/**
 * Handles signs whose first line reads "[System]" in any case and whose second line is not empty.
 */
public class CommandSignListener implements Listener {

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        Block signBlock = event.getBlock();
        // Only oak signs and oak wall hanging signs placed by holders of the admin permission are
        // changed here.
        if(signBlock.getType() == Material.OAK_SIGN || signBlock.getType() == Material.OAK_WALL_HANGING_SIGN) {
            if(event.getPlayer().hasPermission(Var.PERMISSION_SYSTEM_ADMIN)) {
                if(isCommandSign(signBlock)) {
                    createCommandSign(signBlock);
                }
            }
        }
    }

    @EventHandler
    public void onSignPlace(SignChangeEvent event) {
        // The typed lines are checked as well as the old state, so a newly written command sign is
        // handled too.
        if(isCommandSign(event.getBlock()) || (event.getLine(0).equalsIgnoreCase("[System]") && event.getLine(1).length() > 0)) {
            updateCommandSign(event.getBlock(), event.getLines());
        }
    }

    private boolean isCommandSign(Block block) {
        Sign sign = (Sign) block.getState();
        return sign.getLine(0).equalsIgnoreCase("[System]") && sign.getLine(1).length() > 0;
    }

    private void createCommandSign(Block block) {
        // The state is a snapshot, so the blanked third line reaches the block only through
        // update().
        Sign sign = (Sign) block.getState();
        sign.setLine(2, "");
        sign.update();
    }

    private void updateCommandSign(Block block, String[] lines) {
        if(lines[0].equalsIgnoreCase("[System]") && lines[1].length() > 0) {
            String command = lines[1]; // The first line after "[System]" is the command
            String argument1 = lines[2]; // The second line after "[System]" can be used as an argument
        } else {
            // Clear the marker line if it's no longer a command sign
            Sign sign = (Sign) block.getState();
            // Blanking the marker line means isCommandSign no longer matches this sign.
            sign.setLine(0, "");
            sign.update();
        }
    }

}
