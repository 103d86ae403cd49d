package tech.jalviro.nl.notifier.kmp.core.platform

/**
 * On the JVM, getPlatform returns a new JVMPlatform on every call.
 */
public interface Platform {
    /**
     * Human-readable platform name.
     */
    public val name: String
}
