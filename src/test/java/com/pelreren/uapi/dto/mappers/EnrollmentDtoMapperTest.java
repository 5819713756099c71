/*
 * Checks that EnrollmentDtoMapper copies every EnrollmentDto property into an Enrollment and back,
 * and that each boolean flag reaches its own setting. It also checks that the JSON written by
 * UniversalApiObjectMapper leaves out the management password. Boolean properties are found by
 * reflection through flags, so a flag added to the DTO is covered without editing the tests.
 */
package com.pelreren.uapi.dto.mappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.jayway.jsonpath.JsonPath;
import com.pelreren.jss.core.objects.enrollment.DeveloperCertificateIdentity;
import com.pelreren.jss.core.objects.enrollment.Enrollment;
import com.pelreren.jss.core.objects.enrollment.EnrollmentAccessGroup;
import com.pelreren.jss.core.objects.enrollment.EnrollmentProcessText;
import com.pelreren.uapi.UniversalApiObjectMapper;
import com.pelreren.uapi.WebConfig;
import com.pelreren.uapi.dto.EnrollmentDto;

import java.beans.PropertyDescriptor;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.util.StringUtils;

/** EnrollmentDtoMapper both ways, and the password-free JSON form of EnrollmentDto. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = WebConfig.class)
public class EnrollmentDtoMapperTest {

    @Autowired
    private EnrollmentDtoMapper mapper;
    @Autowired
    private UniversalApiObjectMapper objectMapper;

    @Test
    public void roundTripCarriesEverySetting() {
        EnrollmentDto dto = new EnrollmentDto();
        BeanWrapper source = new BeanWrapperImpl(dto);
        // Every boolean property that is false on a new DTO is set true here, so a mapper that
        // drops one of them leaves a visible difference after the round trip.
        for (String flag : flags(new EnrollmentDto(), false)) {
            source.setPropertyValue(flag, true);
        }
        dto.setManagementUsername("h6-admin");
        dto.setManagementPassword("h6-secret");
        dto.setPasswordType(Enrollment.ManagementAccountPasswordType.RANDOM);
        dto.setRandomPasswordLength(17);
        dto.setFlushMDMCommandsOnReEnroll(Enrollment.FlushMDMQueue.DELETE_NOTHING);
        dto.setAccessGroups(Collections.singletonList(new EnrollmentAccessGroup()));
        dto.setEnrollmentProcessTextByLanguageCode(Collections.singleton(new EnrollmentProcessText()));
        dto.setDeveloperCertificateIdentity(new DeveloperCertificateIdentity());
        dto.setDeveloperCertificateIdentityID(42);

        Enrollment enrollment = mapper.toObject(dto);
        assertEquals("h6-admin", enrollment.getManagementUsername());
        assertEquals("h6-secret", enrollment.getManagementPassword());

        BeanWrapper back = new BeanWrapperImpl(mapper.toDto(enrollment));
        BeanWrapper defaults = new BeanWrapperImpl(new EnrollmentDto());
        // The class pseudo-property is skipped. The first assertion guards the test itself,
        // because a value left at its default could survive the round trip even if the mapper
        // ignored it.
        for (PropertyDescriptor property : source.getPropertyDescriptors()) {
            String name = property.getName();
            if (!name.equals("class")) {
                assertNotEquals("test leaves " + name + " at its default", defaults.getPropertyValue(name), source.getPropertyValue(name));
                assertEquals(name, source.getPropertyValue(name), back.getPropertyValue(name));
            }
        }
    }

    @Test
    public void eachFlagReachesItsOwnSettingBothWays() {
        for (String flag : flags(new EnrollmentDto(), false)) {
            EnrollmentDto dto = new EnrollmentDto();
            new BeanWrapperImpl(dto).setPropertyValue(flag, true);
            Enrollment enrollment = mapper.toObject(dto);
            // Setting one DTO flag must turn on exactly one Enrollment boolean, named with an is
            // prefix (flag foo is expected as isFoo). Mapping back must then turn on only that
            // same flag.
            assertEquals(flag, Collections.singleton("is" + StringUtils.capitalize(flag)), flags(enrollment, true));
            assertEquals(flag, Collections.singleton(flag), flags(mapper.toDto(enrollment), true));
        }
    }

    @Test
    public void jsonNeverCarriesThePassword() throws Exception {
        EnrollmentDto dto = new EnrollmentDto();
        dto.setManagementPassword("h6-secret");
        String json = objectMapper.writeValueAsString(dto);
        // The property is still present but written as an empty string, and the secret text must
        // appear nowhere in the JSON.
        assertEquals("", JsonPath.read(json, "$.managementPassword"));
        assertFalse(json, json.contains("h6-secret"));
    }

    /** Names of the readable boolean properties of bean that hold value. */
    private static Set<String> flags(Object bean, boolean value) {
        BeanWrapper wrapper = new BeanWrapperImpl(bean);
        Set<String> names = new TreeSet<>();
        for (PropertyDescriptor property : wrapper.getPropertyDescriptors()) {
            // Only primitive boolean properties with a getter count; Boolean wrappers and
            // write-only properties are skipped. The equals call on the boxed value keeps those
            // currently holding the wanted value.
            if (property.getPropertyType() == boolean.class && property.getReadMethod() != null
                    && wrapper.getPropertyValue(property.getName()).equals(value)) {
                names.add(property.getName());
            }
        }
        // A TreeSet keeps the names sorted, so failure messages list flags in a stable order.
        return names;
    }
}
