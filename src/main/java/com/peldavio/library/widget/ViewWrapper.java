/*
 * Caches child views of one base view by position. Each constructor records one to six view ids in
 * argument order. getView(inx) looks up the child whose id sits at index inx the first time it is
 * asked, then returns the stored reference afterwards. For example, new ViewWrapper(row, a,
 * b).getView(1) searches row for id b once and reuses that result on later calls.
 */
package com.peldavio.library.widget;

import android.view.View;

public class ViewWrapper
{
    /** base */
    View base;
    
    /** idList */
    int[] idList;
    
    /** list */
    View[] list;
    
    /** position */
    public int position;
    
    /** constructor */
    public ViewWrapper(View base,int id)
    {
        this.base = base;
        idList = new int[1];
        idList[0] = id;
        // The cache has the same length as idList, so each index pairs one id with its view. Slots
        // start null, meaning not yet looked up.
        list = new View[idList.length];
    }
    
    /** constructor */
    public ViewWrapper(View base,int id,int id2)
    {
        this.base = base;
        idList = new int[2];
        idList[0] = id;
        idList[1] = id2;
        list = new View[idList.length];
    }
    
    /** constructor */
    public ViewWrapper(View base,int id,int id2,int id3)
    {
        this.base = base;
        idList = new int[3];
        idList[0] = id;
        idList[1] = id2;
        idList[2] = id3;
        list = new View[idList.length];
    }
    
    /** constructor */
    public ViewWrapper(View base,int id,int id2,int id3,int id4)
    {
        this.base = base;
        idList = new int[4];
        idList[0] = id;
        idList[1] = id2;
        idList[2] = id3;
        idList[3] = id4;
        list = new View[idList.length];
    }
    
    /** constructor */
    public ViewWrapper(View base,int id,int id2,int id3,int id4,int id5)
    {
        this.base = base;
        idList = new int[5];
        idList[0] = id;
        idList[1] = id2;
        idList[2] = id3;
        idList[3] = id4;
        idList[4] = id5;
        list = new View[idList.length];
    }
    
    /** constructor */
    public ViewWrapper(View base,int id,int id2,int id3,int id4,int id5,int id6)
    {
        this.base = base;
        idList = new int[6];
        idList[0] = id;
        idList[1] = id2;
        idList[2] = id3;
        idList[3] = id4;
        idList[4] = id5;
        idList[5] = id6;
        list = new View[idList.length];
    }

    /** getView */
    public View getView(int inx)
    {
        // An inx outside the number of ids given throws ArrayIndexOutOfBoundsException. A lookup
        // that finds nothing leaves the slot null, so the search repeats on the next call.
        if(list[inx] == null)
        {
            list[inx] = base.findViewById(idList[inx]);
        }
        return list[inx];
    }
}
