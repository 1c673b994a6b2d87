/*
 * Checked exception raised before any request is sent when isComplete() returns false for a fleet.
 */
package info1.ships;

public class UncompleteFleetException extends Exception {}
