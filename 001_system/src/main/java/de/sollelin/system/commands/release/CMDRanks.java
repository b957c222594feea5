package de.sollelin.system.commands.release;

/**
 * Has no members and does not implement CommandExecutor, so it cannot be set as a command's
 * executor.
 */
public class CMDRanks {
}
