/*
 * Holds a name that is set at construction and can be replaced through setName. getObject returns
 * obj, which no member assigns, so it returns null.
 */
package com.cyvezo.SyveLor;

public class list_item {
    private String Name;
    private Object obj;

    public list_item(String Name)
    {
        this.Name=Name;
    }
    public String getName()
    {
        return Name;
    }
    public void setName(String Name)
    {
        this.Name=Name;
    }
    public Object getObject(){
        return obj;
    }

}
