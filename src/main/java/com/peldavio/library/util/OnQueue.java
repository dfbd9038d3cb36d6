/*
 * A linked list used as an unbounded queue shared between threads. push appends at the tail and
 * wakes one waiter. pop blocks on the list's monitor until an element exists, then removes it from
 * the head, so elements come out in push order.
 */
package com.peldavio.library.util;

import java.util.LinkedList;

/**
 * Blocking queue: pop() waits until an element has been pushed.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class OnQueue extends LinkedList
{
    /** serialVersionUID */
    private static final long   serialVersionUID = 1L;
    
    /** isLoop */
    public boolean              isLoop           = true;

    /** push */
    public synchronized void push(Object o)
    {
        add(o);
        notify();
    }

    /** pop */
    public synchronized Object pop()
    {
        while(isLoop)
        {
            try
            {
                // The emptiness test is repeated after each wake-up, because a woken thread may
                // find the element already taken.
                while(isEmpty())
                {
                    wait();
                }
                return removeFirst();
            }
            catch(Throwable t)
            {

            }
        }
        // Reached only when isLoop is false at the loop test, so the caller gets null instead of
        // an element.
        return null;
    }

    /** isEmpty */
    public final boolean isEmpty()
    {
        return size() == 0;
    }
}
