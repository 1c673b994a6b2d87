/*
 * Checked exception with no fields or message of its own.
 */
package info1.ships;

public class CoordsBadShipException extends Exception{}
