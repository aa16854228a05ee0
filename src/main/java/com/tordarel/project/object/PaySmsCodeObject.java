/*
 * Declares no fields or methods; it only gives the type a name.
 */
package com.tordarel.project.object;

public class PaySmsCodeObject {
}
