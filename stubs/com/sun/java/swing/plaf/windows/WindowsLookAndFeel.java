/*
 * Substituto (stub) do visual do Windows: com.sun.java.swing.plaf.windows.WindowsLookAndFeel
 * só existe nos JDKs para Windows. Aqui é o visual Metal do Swing, sem nada a mais.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel
{
}
