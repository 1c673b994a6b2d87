/*
 * Checked exception for a game id that is not strictly positive, or that the server reports
 * unavailable.
 */
package info1.network;

public class BadIdException extends Exception{}
