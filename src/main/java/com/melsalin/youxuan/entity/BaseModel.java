/*
 * An empty marker base that makes its subclasses, such as UserProfile, Serializable.
 */
package com.melsalin.youxuan.entity;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {

}
