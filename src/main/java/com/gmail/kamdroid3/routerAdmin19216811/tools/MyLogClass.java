/*
 * Static logging entry point; log takes a tag and message and discards both.
 */
package com.gmail.kamdroid3.routerAdmin19216811.tools;

public class MyLogClass {

    public static void log(String TAG, String msg){
    }

}
