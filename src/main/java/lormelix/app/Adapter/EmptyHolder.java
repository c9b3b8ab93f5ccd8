/*
 * Declares an empty package-private class with no fields or methods.
 */
package lormelix.app.Adapter;

class EmptyHolder {}
