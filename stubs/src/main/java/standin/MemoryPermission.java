// Stand-in permission service for the Vault stand-in (standin.MemoryPermission), written for the System plug-in's tests and runs; not part of the real Vault.
package standin;

import net.milkbowl.vault.permission.Permission;

/** Answers from the stand-in server's grants (CommandSender.hasPermission). */
public class MemoryPermission extends Permission {
    @Override
    public String getName() {
        return "StandInPermissions";
    }
}
