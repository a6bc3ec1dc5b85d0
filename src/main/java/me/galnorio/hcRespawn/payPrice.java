/*
 * Handles the "who" command so that a player with pay.use shows their display name as a title to
 * every online player, while anyone else gets a refusal message.
 */
package me.galnorio.hcRespawn;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class payPrice implements CommandExecutor{

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        // Matches the alias typed rather than the command name, so any other alias skips to
        // returning false.
        if (label.equalsIgnoreCase("who")) {

            if(sender instanceof Player){
                Player player = (Player) sender;
                if(player.hasPermission("pay.use")){
                    // Title timings are in ticks: 1 to fade in, 80 (four seconds) shown, 1 to fade
                    // out.
                    Bukkit.getOnlinePlayers().forEach(onlinePlayer -> onlinePlayer.sendTitle(player.getDisplayName(), "has paid to become human",1,80,1));
                    return true;

                } else{

                    player.sendMessage("You are not allowed to pay");
                    return true;
                }

            } else{
                sender.sendMessage("Console cant pay");
                return true;
            }

        }
        // False makes Bukkit print the command's usage text.
        return  false;
    }
}
