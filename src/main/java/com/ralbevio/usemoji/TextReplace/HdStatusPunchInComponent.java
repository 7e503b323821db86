/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralbevio.usemoji.TextReplace;

public final class HdStatusPunchInComponent {
}
