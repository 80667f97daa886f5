/*
 * Empty class with no fields or methods.
 */
package com.welladex.myworld;

public class BulletSeed {

}
