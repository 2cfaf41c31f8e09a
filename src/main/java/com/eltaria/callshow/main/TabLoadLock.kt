/*
 * Declares an empty class with no members or state.
 */
package com.eltaria.callshow.main

class TabLoadLock
