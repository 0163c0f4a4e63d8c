/*
 * Empty serializable base type; the typed entity read in the Redis operations requires a subclass
 * of it.
 */
package com.jk.framework.base.entity;

import java.io.Serializable;

/**
 * 实体基类
 * 
 */
public class BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

}
