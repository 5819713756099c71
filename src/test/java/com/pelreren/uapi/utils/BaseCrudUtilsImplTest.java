/*
 * Runs the building and department CrudUtils beans from the WebConfig context as the admin
 * account. setContext puts a security context in place before each test, and cleanUp deletes every
 * building id gathered in created and then clears that context. The tests create through create,
 * read through get and getAll, change through update and remove through single and batch delete.
 * The private helpers check the ApiException each failure must carry: an HTTP status and a list of
 * errors, each with the id and reason code that failed.
 */
package com.pelreren.uapi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.pelreren.jss.core.exception.ReasonCode;
import com.pelreren.jss.core.objects.Building;
import com.pelreren.jss.core.objects.Department;
import com.pelreren.jss.core.objects.search.Direction;
import com.pelreren.jss.core.objects.search.OrderBy;
import com.pelreren.jss.core.objects.search.SearchParams;
import com.pelreren.jss.core.service.AccountService;
import com.pelreren.uapi.WebConfig;
import com.pelreren.uapi.dto.BuildingDto;
import com.pelreren.uapi.dto.DepartmentDto;
import com.pelreren.uapi.exceptions.ApiException;
import com.pelreren.uapi.exceptions.Error;
import com.pelreren.uapi.security.AuthenticationType;
import com.pelreren.uapi.security.JamfSecurityContext;
import com.pelreren.uapi.security.JamfSecurityContextHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.web.util.UriComponentsBuilder;

/** CrudUtilsConfig's building and department CrudUtils over the host stand-in. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = WebConfig.class)
public class BaseCrudUtilsImplTest {

    @Autowired
    private CrudUtils<Building, BuildingDto> buildings;
    @Autowired
    private CrudUtils<Department, DepartmentDto> departments;
    @Autowired
    private AccountService accountService;

    /**
     * Ids of buildings made by the tests, so cleanUp can remove them even when a test fails part
     * way; some may already have been deleted by the test itself.
     */
    private final List<Integer> created = new ArrayList<>();

    @Before
    public void setContext() {
        // Every CRUD call runs under this context; the batch delete test shows that a delete with
        // no context fails, so the context must be set before any test body runs.
        JamfSecurityContextHolder.setContext(new JamfSecurityContext(accountService.getUserByName("admin"), null, null, AuthenticationType.JSS));
    }

    @After
    public void cleanUp() {
        try {
            // Ids a test already deleted make this batch throw an ApiException, but the batch test
            // shows the remaining ids are still deleted, so the exception is caught to keep
            // teardown from failing the test.
            buildings.delete(created);
        } catch (ApiException someAlreadyDeleted) {
        }
        // Cleared only after the delete, which itself needs the context.
        JamfSecurityContextHolder.reset();
    }

    @Test
    public void buildingCreateGetUpdateDelete() {
        BuildingDto dto = new BuildingDto(0, "h6 Lab");
        dto.setCity("Madison");
        ResponseEntity<BuildingDto> response = buildings.create(dto, "/buildings/{id}", UriComponentsBuilder.fromUriString("http://localhost/uapi"));
        int id = response.getBody().getId();
        // Recorded before any assertion so that cleanUp still deletes the building if one of the
        // assertions fails.
        created.add(id);
        assertEquals(HttpStatus.CREATED, response.getStatusCode());
        assertEquals("http://localhost/uapi/buildings/" + id, response.getHeaders().getLocation().toString());
        assertEquals("Madison", buildings.get(id).getCity());

        // update returns the result, and the get after it checks that the new name was stored as
        // well as returned.
        assertEquals("h6 Lab 2", buildings.update(id, new BuildingDto(id, "h6 Lab 2")).getName());
        assertEquals("h6 Lab 2", buildings.get(id).getName());

        buildings.delete(id);
        // A deleted id must give a 404 with INVALID_ID rather than a result.
        assertNotFound(id);
    }

    @Test
    public void departmentCreateGetDelete() {
        // Departments are not put in created because cleanUp deletes only buildings, so this test
        // deletes its own; a builder with no base is enough here since only the body id is read.
        int id = departments.create(new DepartmentDto(0, "h6 Research"), "/departments/{id}", UriComponentsBuilder.newInstance()).getBody().getId();
        assertEquals("h6 Research", departments.get(id).getName());
        departments.delete(id);
    }

    @Test
    public void getAllPagesSortsAndCountsEverything() {
        // The ~ prefix sorts after ASCII letters and digits under plain string order, which the
        // assertions below count on: with names descending, C and B fill the first page, and with
        // names ascending the three come last.
        int a = create("~h6 A");
        int b = create("~h6 B");
        int c = create("~h6 C");
        // All buildings, including any that were there before, so total is at least 3.
        int total = buildings.getAll().size();

        SearchParams params = new SearchParams();
        params.setPageSize(2);
        params.setOrderBy(Collections.singletonList(new OrderBy("name", Direction.DESC)));
        // The total count is the size of the whole list, not of the page of 2.
        assertEquals(total, buildings.getAll(params).getTotalCount());
        assertEquals(Arrays.asList(c, b), ids(params));
        // Page numbers start at 0, so page 1 holds the third and fourth names, and A must come
        // first there.
        params.setPageNumber(1);
        assertEquals(a, (int) ids(params).get(0));

        params.setPageNumber(0);
        // One page as large as the whole list returns everything on page 0.
        params.setPageSize(total);
        // Changes the OrderBy already held in params in place, so the name sort now runs
        // ascending.
        params.getOrderBy().get(0).setDirection(Direction.ASC);
        // With total 5, for example, subList(2, 5) takes the last three ids, which must be A, B
        // and C in that order.
        assertEquals(Arrays.asList(a, b, c), ids(params).subList(total - 3, total));
    }

    @Test
    public void updateRejectsOnlyAnotherPositiveBodyId() {
        int id = create("h6 Update");
        try {
            // A positive body id that differs from the path id is refused with a 400 naming the
            // path id.
            buildings.update(id, new BuildingDto(id + 1, "moved"));
            fail("a different body id was accepted");
        } catch (ApiException expected) {
            assertError(expected, 400, id, ReasonCode.INVALID_ID);
        }
        // Neither a body from the no-argument constructor nor one with id 0 is refused; only the
        // last update is checked to have been stored.
        buildings.update(id, new BuildingDto());
        buildings.update(id, new BuildingDto(0, "zero id"));
        assertEquals("zero id", buildings.get(id).getName());
    }

    @Test
    public void batchDeleteGoesOnPastFailuresAndReportsThemAll() {
        int a = create("h6 Batch A");
        int b = create("h6 Batch B");
        try {
            // Two ids taken to be unused are mixed with real ones, so the delete must keep going
            // past each failure.
            buildings.delete(Arrays.asList(987651, a, 987652, b));
            fail("failures not reported");
        } catch (ApiException expected) {
            assertEquals(400, expected.getError().getHttpStatus());
            // Only the failed ids are reported, in the order given, and a and b are still deleted.
            assertEquals(Arrays.asList(987651, 987652), expected.getError().getErrors().stream().map(Error::getId).collect(Collectors.toList()));
        }
        assertNotFound(a);
        assertNotFound(b);

        int c = create("h6 Batch C");
        // Without a security context the delete of c fails, and that failure must come back as a
        // single 400 error with SYSTEM_EXCEPTION for c.
        JamfSecurityContextHolder.reset();
        try {
            buildings.delete(Collections.singletonList(c));
            fail("a non-API failure was swallowed");
        } catch (ApiException expected) {
            assertError(expected, 400, c, ReasonCode.SYSTEM_EXCEPTION);
        } finally {
            // Put back so cleanUp can still delete c, which stays in created.
            setContext();
        }
    }

    /**
     * Creates a building with the given name and records its id for cleanUp.
     */
    private int create(String name) {
        int id = buildings.create(new BuildingDto(0, name), "/buildings/{id}", UriComponentsBuilder.newInstance()).getBody().getId();
        created.add(id);
        return id;
    }

    /**
     * Ids of one page of results, in the order getAll returned them.
     */
    private List<Integer> ids(SearchParams params) {
        return buildings.getAll(params).getResults().stream().map(BuildingDto::getId).collect(Collectors.toList());
    }

    private void assertNotFound(int id) {
        try {
            buildings.get(id);
            fail("building " + id + " found");
        } catch (ApiException expected) {
            assertError(expected, 404, id, ReasonCode.INVALID_ID);
        }
    }

    /**
     * Besides the HTTP status, checks that the error has exactly one entry and that its id and
     * reason code match.
     */
    private static void assertError(ApiException exception, int status, int id, ReasonCode code) {
        assertEquals(status, exception.getError().getHttpStatus());
        assertEquals(1, exception.getError().getErrors().size());
        assertEquals(id, exception.getError().getErrors().get(0).getId());
        assertEquals(code, exception.getError().getErrors().get(0).getCode());
    }
}
