package com.jk.framework.cache.redis.api;

import com.jk.framework.base.entity.BaseEntity;

import java.util.List;
import java.util.Map;

/**
 * redis操作约定
 * 
 */
public interface RedisOperations {

	/**
	 * 返回key对应的哈希表中，所有的域和值。
	 * 
	 * @param key
	 * @return
	 */
	Map<String, String> hgetAll(String key);

	/**
	 * 设置对象原过期时间
	 * 
	 * @param key
	 * @param seconds
	 * @param value
	 */
	void setexWithOldTtl(String key, int seconds, String value);

	/**
	 * 获取key剩余过期时间
	 * 
	 * @param key
	 * @return
	 */
	long ttl(String key);

	/**
	 * String get
	 * 
	 * @param key
	 * @return
	 */
	String get(String key);

	/**
	 * 设置string数据
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	String set(String key, String value);

	/**
	 * String设置过期时间
	 * 
	 * @param key
	 * @param seconds
	 * @param value
	 */
	void setex(String key, int seconds, String value);

	/**
	 * 不存在就插入
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	Long setnx(String key, String value);

	/**
	 * hset不建议单个，没有val的格式，建议批量
	 * 
	 * @param key
	 * @param field
	 * @param value
	 */
	void hset(String key, String field, Object value);

	/**
	 * hget
	 * 
	 * @param key
	 * @param field
	 * @return
	 */
	String hget(String key, String field);

	/**
	 * 获取hash中多个field的值
	 * 
	 * @param key
	 * @param fields
	 * @return
	 */
	List<String> hget(String key, String... fields);

	/**
	 * 获取一个列表型的hget
	 * 
	 * @param key
	 * @param field
	 * @param clazz
	 * @return
	 */
	<T> List<T> hgetValueOfList(String key, String field, Class<T> clazz);

	/**
	 * 获取一个实体的hget
	 * 
	 * @param key
	 * @param field
	 * @param clazz
	 * @return
	 */
	<T extends BaseEntity> T hgetValueOfEntity(String key, String field, Class<T> clazz);

	/**
	 * 获取一个对象的hget
	 * 
	 * @param key
	 * @param field
	 * @param clazz
	 * @return
	 */
	<T> T hgetValueOfObject(String key, String field, Class<T> clazz);

	/**
	 * 判断field是否存在hash中
	 * 
	 * @param key
	 * @param field
	 * @return
	 */
	boolean hexists(String key, String field);

	/**
	 * 删除hash里面的field
	 * 
	 * @param key
	 * @param field
	 * @return
	 */
	Long hdel(String key, String... field);

	/**
	 * 删除一个key
	 * 
	 * @param key
	 * @return
	 */
	Long del(String key);

	/**
	 * 判断key是否存在
	 * 
	 * @param key
	 * @return
	 */
	boolean exists(String key);

	/**
	 * key设置过期时间
	 * 
	 * @param key
	 * @param seconds
	 * @return
	 */
	long expire(String key, int seconds);

	/**
	 * 获取一个List列表
	 * 
	 * @param key
	 * @param clazz
	 * @return
	 */
	<T> List<T> hgetValueOfList(String key, Class<T> clazz);

	/**
	 * 自增1
	 * 
	 * @param key
	 * @return
	 */
	Long incr(String key);

	/**
	 * 可以配置步长 自增X
	 * 
	 * @param key
	 * @param step
	 * @return
	 */
	Long incrByStep(String key, int step);

	/**
	 * 将一个或多个值 value 插入到列表 key 的表头
	 * 
	 * @param key
	 * @param values
	 */
	void lpush(String key, String... values);

	/**
	 * 移除并返回列表 key 的最后一个元素
	 * 
	 * @param key
	 * @return
	 */
	String rpop(String key);

	/**
	 * 返回列表 key 的长度
	 * 
	 * @param key
	 * @return
	 */
	long llen(String key);

	/**
	 * 赋值全部hash
	 * 
	 * @param key
	 * @param hash
	 */
	void hmset(String key, Map<String, String> hash);

	/**
	 * hget fastjson
	 * 
	 * @param key
	 * @param clazz
	 * @return
	 */
	<T> List<T> hgetValueOfListFastjson(String key, Class<T> clazz);

}
