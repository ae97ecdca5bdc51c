/*
 * Abstract class with no fields or methods.
 */
package net.ixtero;

public abstract class NetworkTypeMap {
}
