/*
 * Expects getPlatform on the JVM to report "Java" followed by the running java.version system
 * property.
 */
package tech.jalviro.nl.notifier.kmp

import org.junit.Assert.assertEquals
import org.junit.Test
import tech.jalviro.nl.notifier.kmp.core.platform.getPlatform

class PlatformTest {
    @Test
    fun platformNamesTheJavaRuntime() {
        assertEquals("Java ${System.getProperty("java.version")}", getPlatform().name)
    }
}
