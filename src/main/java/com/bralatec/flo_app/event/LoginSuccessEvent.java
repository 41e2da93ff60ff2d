/*
 * Carries no fields, so receivers can react only to the type itself.
 */
package com.bralatec.flo_app.event;

public class LoginSuccessEvent {
}
