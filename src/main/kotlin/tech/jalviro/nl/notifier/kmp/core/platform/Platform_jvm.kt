package tech.jalviro.nl.notifier.kmp.core.platform

/**
 * Creates the JVM (desktop) platform descriptor.
 */
public fun getPlatform(): Platform = JVMPlatform()
