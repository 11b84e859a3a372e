/*
 * Holds two package-wide static strings, a mail address and a name.
 */
package com.qualerix.daroodsharif;

// Developer contact details
public class Variables {
	static String mail = "developer@example.com";
	static String dev = "ExampleDev";
}
