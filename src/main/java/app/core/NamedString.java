/*
 * Holds a single string value; the no-arg constructor uses an empty string.
 */
package app.core;

public final class NamedString
{
  private String value;
  
  public NamedString()
  {
    this("");
  }
  
  public NamedString(String value)
  {
    this.value = value;
  }
}
