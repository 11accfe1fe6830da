/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.syrerio.twg.engine.slp;

class UserAgentImpl$1 {}
