package com.elterio.ex;

public class ComException
  extends Exception
{
  private static final long serialVersionUID = 7370051345187304178L;
  private String message = "";
  
  public ComException() {}
  
  public ComException(String message)
  {
    super(message);
    this.message = message;
  }
  
  public ComException(String message, Throwable cause)
  {
    super(message, cause);
    this.message = message;
  }
  
  public ComException(Throwable cause)
  {
    super(cause);
  }
  
  public void setCause(String message)
  {
    this.message = message;
  }
  
  /**
   * Returns the local field, not the superclass message; only the constructors taking a message or
   * setCause set it, otherwise it stays empty.
   */
  public String getMessage()
  {
    return this.message;
  }
  
  public Throwable getCause()
  {
    return super.getCause();
  }
  
  public String toString()
  {
    return this.message + "\n" + super.toString();
  }
}
