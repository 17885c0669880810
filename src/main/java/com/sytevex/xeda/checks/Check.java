/*
 * Base listener for every check, holding its identifier, display name, enabled, bannable and
 * ban-timer flags, and violation thresholds. The setters for enabled, bannable, banTimer and
 * maxViolations read checks.<identifier>.<key> from the plugin config. A present value that
 * differs from the argument wins over the argument. setEnabled also adds or removes the check as a
 * Bukkit listener when its state changes.
 */
package com.sytevex.xeda.checks;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.utilities.Utilities;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class Check implements Listener {


    /**
     * These values stay in place until a setter runs, and Main writes them as config defaults.
     */
    private boolean Enabled = true;
    private boolean BanTimer = false;
    private boolean Bannable = true;
    private int MaxViolations = 5;
    private int ViolationsToNotify = 1;

    private String Identifier;
    private String Name;

    /**
     * Every config-aware setter dereferences this, so it must be non-null.
     */
    private Main main;

    public boolean isEnabled() {
        return this.Enabled;
    }

    // A differing value already present in the config takes precedence over the requested one
    public void setEnabled(boolean enabled) {
        // Worked case: the config holds false and setEnabled(true) is called. The values differ
        // and the key exists, so Enabled becomes false and no listener change happens. An absent
        // key falls to the else branch.
        if (main.getConfig().getBoolean("checks." + getIdentifier() + ".enabled") != enabled && main.getConfig().get("checks." + getIdentifier() + ".enabled") != null)
            this.Enabled = main.getConfig().getBoolean("checks." + getIdentifier() + ".enabled");
        else {
            // Registering or unregistering only on a real state change keeps the check from being
            // added as a listener twice.
            if (enabled) {
                if (!isEnabled())
                    Utilities.RegisterListener(this);
            } else {
                if (isEnabled())
                    HandlerList.unregisterAll(this);
            }
            this.Enabled = enabled;
        }
    }

    public boolean isBannable() {
        return this.Bannable;
    }

    public void setBannable(boolean bannable) {
        // Same override rule as setEnabled, applied to the bannable key.
        if (main.getConfig().getBoolean("checks." + getIdentifier() + ".bannable") != bannable && main.getConfig().get("checks." + getIdentifier() + ".bannable") != null)
            this.Bannable = main.getConfig().getBoolean("checks." + getIdentifier() + ".bannable");
        else
            this.Bannable = bannable;
    }

    public boolean hasBanTimer() {
        return BanTimer;
    }

    public Main getMain() {
        return main;
    }

    /**
     * The constructor does not read the config, so the fields hold their defaults until the
     * setters are called.
     */
    public Check(String Identifier, String Name, Main main) {
        this.Name = Name;
        this.main = main;
        this.Identifier = Identifier;
    }

    public int getMaxViolations() {
        return this.MaxViolations;
    }

    public void setMaxViolations(int Max) {
        // With maxViolations: 10 in the config, setMaxViolations(5) leaves MaxViolations at 10. An
        // absent key reads as 0 but falls to the else branch.
        if (main.getConfig().getInt("checks." + getIdentifier() + ".maxViolations") != Max && main.getConfig().get("checks." + getIdentifier() + ".maxViolations") != null)
            this.MaxViolations = main.getConfig().getInt("checks." + getIdentifier() + ".maxViolations");
        else
            this.MaxViolations = Max;
    }

    public int getViolationsToNotify() {
        return this.ViolationsToNotify;
    }

    /**
     * No config lookup, so this threshold always takes the argument.
     */
    public void setViolationsToNotify(int num) {
        this.ViolationsToNotify = num;
    }

    /**
     * A fixed value shared by all checks, not taken from settings.violations.reset-time.
     */
    public long getViolationResetTime() {
        return 600000L;
    }

    /**
     * Same override rule as setEnabled, applied to the banTimer key.
     */
    public void setAutoBanTimer(boolean enabled) {
        if (main.getConfig().getBoolean("checks." + getIdentifier() + ".banTimer") != enabled && main.getConfig().get("checks." + getIdentifier() + ".banTimer") != null)
            this.BanTimer = main.getConfig().getBoolean("checks." + getIdentifier() + ".banTimer");
        else
            this.BanTimer = enabled;
    }

    public String getName() {
        return this.Name;
    }

    public String getIdentifier() {
        return this.Identifier;
    }
}
