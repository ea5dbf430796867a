/*
 * Pairs a keyName with a fileName, both given to its sole constructor; the public fields stay
 * writable afterwards.
 */
package com.zenvivel.venus.model;

public class Common$FileObj {
    public String keyName;
    public String fileName;
    
    public Common$FileObj( String keyName,String fileName ){
        this.keyName = keyName;
        this.fileName = fileName;
    }
}
