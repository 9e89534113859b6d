package net.minecraft;

/**
 * Stand-in for Minecraft's ServerInfo: a server's name, address and label.
 */
public class class_642 {
    public String field_3752;
    public String field_3761;
    public class_2561 field_3757 = class_2561.method_43473();

    /**
     * type is ignored here, unlike Minecraft's ServerInfo, which keeps it.
     */
    public class_642(String name, String address, class_8678 type) {
        this.field_3752 = name;
        this.field_3761 = address;
    }

    public enum class_8678 {
        field_45611
    }
}
