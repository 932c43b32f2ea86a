/*
 * Shadows WifiCodeStore.failOnMismatch with an empty body, so screens set up under BehindChecks
 * get past the check.
 */
package com.Valrolio.wificodestore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Test-only: lets a test begin behind the package check. */
@Implements(WifiCodeStore.class)
public class PastPackageCheck extends ShadowActivity {
    @Implementation
    protected void failOnMismatch() {
    }
}
