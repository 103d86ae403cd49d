package tech.jalviro.nl.notifier.kmp.core.platform

/**
 * Desktop (JVM) descriptor of the host runtime.
 */
public class JVMPlatform : Platform {
    /**
     * Read once at construction; an unset java.version property renders as "Java null".
     */
    override val name: String = "Java ${System.getProperty("java.version")}"
}
