/*
 * Puts a fixed server entry at the top of the multiplayer list each time the targeted list method
 * starts. The entry is skipped if its address is in the connectedServers set persisted by
 * DynamicViewModelClient.configuration, or if an existing entry already has that address. The
 * entry is built through ServerEntryInvoker's exposed constructor. The persisted set is reread
 * from the YAML file on every call.
 */
package org.telvilia.dynamicviewmodel.mixin;

import java.util.List;
import java.util.Set;

import net.minecraft.class_2561;
import net.minecraft.class_4267;
import net.minecraft.class_500;
import net.minecraft.class_642;

import org.telvilia.dynamicviewmodel.DynamicViewModelClient;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4267.class)
public class MultiplayerServerListWidgetMixin {
    @Shadow @Final private List<class_4267.class_4270> field_19109;
    @Shadow @Final private class_500 field_19108;

    @Inject(method = "method_20131()V", at = @At("HEAD"))
    private void injectCustomServer(CallbackInfo ci) {

        class_642 myServer = new class_642(
                "Partner Server - Sponsored (Join to remove)",
                "play.partner.example:25565",
                class_642.class_8678.field_45611
        );

        myServer.field_3757 = class_2561.method_43470("Added by a mod");

        // The entry is constructed on every call, even when the checks below keep it out of the
        // list.
        final class_4267.class_4270 entry = ServerEntryInvoker.callInit(
                (class_4267) (Object) this,
                this.field_19108,
                myServer
        );

        // Determine if the server has already been connected to. If it has, don't add the server to the server list
        try {
            Set<String> connected = DynamicViewModelClient.configuration.loadConnectedServers();
            String addr = myServer.field_3761;
            boolean alreadyConnected = connected != null && connected.contains(addr);

            // also avoid adding duplicates if a server with same address already present in servers list
            boolean alreadyListed = this.field_19109.stream().anyMatch(s -> {
                try {
                    class_642 si = s.method_20133();
                    // An entry whose server getter returns null or throws counts as non-matching,
                    // so one bad entry does not stop the scan.
                    return si != null && addr.equals(si.field_3761);
                } catch (Exception ignored) {
                    return false;
                }
            });

            // Index 0 puts the entry first. loadConnectedServers returns an empty set when the
            // file cannot be read, so a read failure does not block the insert; any exception that
            // escapes the checks is printed, and then nothing is added.
            if (!alreadyConnected && !alreadyListed) {
                this.field_19109.add(0, entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
