/*
 * Mutable pair of int coordinates; the no-arg constructor leaves both at 0.
 */
package com.telravik.tool.utils;

public class Point2{
    public int x,y;

    public Point2(int x,int y){
        this.x=x;
        this.y=y;
    }

    public Point2(){ }
}
