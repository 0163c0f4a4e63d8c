package com.jk.framework.cache.redis.constant;

/**
 * Redis缓存Key
 * 
 */
public class RedisConstant {

	/** 基础数据过期时间60天 5184000 */
	public static final Integer BASE_DATA_EXPIRE_SECONDS = 5184000;

	/** 医院级别 */
	public final static String BASE_DATA_HOSPITAL_LEVEL_KEY = "base_data_hospital_level";

	/** 医院类型 */
	public final static String BASE_DATA_HOSPITAL_ATTR_KEY = "base_data_hospital_attr";

	/** 医生职称 */
	public final static String BASE_DATA_DOCTOR_TITLE_KEY = "base_data_doctor_title";

	/** 行政区域缓存 */
	public final static String BASE_DATA_REGION_KEY = "base_data_region";

	/** 科室总表缓存 */
	public final static String BASE_DATA_DEPARTMENT_KEY = "base_data_department";

	/** 科室配置 */
	public final static String BASE_DATA_DEPARTCONFIG_KEY = "base_data_departconfig";

	/** 医院级别 */
	public final static String BASE_DATA_HOSPITAL_LEVEL_HSET_KEY = "base_data_hospital_level_hset";

	/** 医院类型 */
	public final static String BASE_DATA_HOSPITAL_ATTR_HSET_KEY = "base_data_hospital_attr_hset";

	/** 医生职称 */
	public final static String BASE_DATA_DOCTOR_TITLE_HSET_KEY = "base_data_doctor_title_hset";

	/** 科室总表缓存 */
	public final static String BASE_DATA_DEPARTMENT_HSET_KEY = "base_data_department_hset";

	/**
	 * 集团医疗机构类型
	 */
	public final static String BASE_DATA_MEDICAL_CATEGORY_KEY = "base_data_medical_category";
	/**
	 * 医院信息
	 */
	public static final String HOSPITAL_USER_INFO = "HOSPITAL_USER_INFO_";

	/**
	 * 医代信息
	 */
	public static final String MEDICAL_AGENT_INFO = "MEDICAL_AGENT_INFO_";

	/**
	 * 登陆信息
	 */
	public static final String LOGIN_KEY = "LOGIN_KEY_";

	/**
	 * PC登陆信息
	 */
	public static final String PC_LOGIN_KEY = "PC_LOGIN_KEY_";

	/**
	 * 配置信息
	 */
	public static final String CONFIG_MODEL_KEY = "CONFIG_MODEL_KEY_";

	/**
	 * Region信息
	 */
	public static final String CONFIG_MODEL_KEY_REGION = "CONFIG_MODEL_KEY_REGION_";

	/**
	 * IM回传通知（医生）
	 */
	public static final String IM_BACK_NOTICE_DOCTOR = "IM_BACK_NOTICE_DOCTOR_";

	/**
	 * IM回传通知（患者）
	 */
	public static final String IM_BACK_NOTICE_PATIENT = "IM_BACK_NOTICE_PATIENT_";

	/**
	 * 医生用药key
	 */
	public static final String DOCTOR_DRUG_INFO = "DOCTOR_DRUG_INFO_";

}
