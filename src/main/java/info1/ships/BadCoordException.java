/*
 * Checked exception raised when the server answers status 200 with an error for a fleet placement
 * or shot.
 */
package info1.ships;

public class BadCoordException extends Exception{}
