/*
 * Does the game's part through the stand-in under stubs/: builds a small settlement, attaches the
 * module to each room blueprint, opens the panel of a workshop room and of a farm room, and prints
 * what they show, their tooltips, the effect of the toggles and of a recipe change, and the log.
 */
package ralrivia.industryInsights;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Set;

import game.faction.FACTIONS;
import game.faction.Faction;
import game.faction.trade.PlayerPrices;
import init.resources.RESOURCE;
import settlement.main.SETT;
import settlement.maintenance.ROOM_DEGRADER;
import settlement.room.food.farm.ROOM_FARM;
import settlement.room.industry.module.Industry;
import settlement.room.industry.module.IndustryBlueprint;
import settlement.room.industry.module.IndustryResource;
import settlement.room.industry.module.IndustryRoom;
import settlement.room.main.RoomBlueprint;
import snake2d.SPRITE_RENDERER;
import snake2d.util.gui.GuiSection;
import snake2d.util.sets.ArrayList;
import util.gui.misc.GBox;
import view.sett.ui.room.UIRoomModule;

public final class IndustryInsightsExample {
    public static void main(String[] args) throws IOException {
        // Only lines that this run appends to the log are printed at the end, so the number of
        // lines already in the file is kept here. A missing file counts as 0.
        Path log = Path.of(VanillaPlusLogPath.resolve("IndustryInsights.log"));
        long earlierLines = Files.exists(log) ? Files.readAllLines(log).size() : 0;
        RESOURCE tools = resource("Tools");
        RESOURCE planks = resource("Planks");
        RESOURCE wood = resource("Wood");
        RESOURCE iron = resource("Iron");
        RESOURCE grain = resource("Grain");
        RESOURCE stone = resource("Stone");
        for (RESOURCE res : new RESOURCE[] {tools, planks, wood, iron, grain, stone}) {
            // Each stockpile amount is 10 times the length of the name, so Tools holds 50, Planks
            // 60 and Iron 40.
            SETT.ROOMS().STOCKPILE.tally().amounts.put(res, 10 * res.name.length());
        }
        // Nobody trades iron.
        Faction north = new Faction("Northmen");
        north.sells.put(tools, 30);
        north.sells.put(wood, 4);
        north.sells.put(stone, 3);
        north.buys.put(tools, 22);
        north.buys.put(planks, 5);
        Faction south = new Faction("Southmen");
        south.sells.put(tools, 26);
        south.sells.put(planks, 8);
        south.sells.put(grain, 2);
        south.buys.put(tools, 20);
        south.buys.put(wood, 3);
        south.buys.put(grain, 1);
        south.buys.put(stone, 2);
        // With these partners, tools are bought best at 26 from Southmen and sold best at 22 to
        // Northmen. Wood is bought at 4 and sold at 3. Iron shows 0 both ways.
        FACTIONS.tradeUtil = new PlayerPrices(north, south);
        SETT.MAINTENANCE().speed = 1.0;

        // Toolmaking has inputs and sawing has none. The panel's Value per Worker-Day table and
        // its toggles need an industry with inputs, and here toolmaking provides them.
        Industry toolmaking = new Industry(new ArrayList<>(new IndustryResource(wood, 2), new IndustryResource(iron, 0.5)), new ArrayList<>(new IndustryResource(tools, 1)));
        Industry sawing = new Industry(null, new ArrayList<>(new IndustryResource(planks, 3)));
        IndustryBlueprint workshop = new IndustryBlueprint("WORKSHOP", toolmaking, sawing);
        ROOM_FARM farm = new ROOM_FARM("FARM", new Industry(null, new ArrayList<>(new IndustryResource(grain, 2))));
        RoomBlueprint home = new RoomBlueprint("HOME");

        System.out.println("== appendViewLast ==");
        // Only the two IndustryBlueprint instances get a module. The farm is one as a subclass,
        // and the plain HOME blueprint gets 0 modules.
        for (RoomBlueprint blueprint : new RoomBlueprint[] {workshop, farm, home}) {
            ArrayList<UIRoomModule> modules = new ArrayList<>();
            ThalIndustryInsightsModule.appendViewLast(blueprint, modules);
            System.out.println(blueprint.key + ": " + modules.size() + " module(s)");
            if (blueprint == workshop) {
                IndustryRoom room = new IndustryRoom(workshop, toolmaking);
                // Maintenance cost is split over the 4 targeted workers until the workforce toggle
                // switches it to the 3 employed.
                room.employees.employed = 3;
                room.employees.target = 4;
                // Maintenance uses 2 stone and 1 wood scaled by the base 0.25. By default they are
                // valued at the price a partner pays, 2 for stone and 3 for wood.
                room.degrader = new ROOM_DEGRADER(0.25, new RESOURCE[] {stone, wood}, new int[] {2, 1});
                // The same panel is kept for the clicks and the later print. It reads the room
                // through the supplier on every frame, so changing room.industry below needs no
                // reopening.
                GuiSection panel = open(modules.get(0), room);
                // The maintenance toggle values maintenance at buy prices instead of sell prices.
                // Its icon then turns into [import].
                click(panel, "[capitol]", "maintenance toggle");
                click(panel, "[expand]", "workforce toggle");
                // Sawing has no inputs, so the next frame shows only its planks row.
                room.industry = sawing;
                print("after the room switched to sawing", panel);
            } else if (blueprint == farm) {
                IndustryRoom room = new IndustryRoom(farm, farm.industries().get(0));
                // Employed is not set, but farm outputs still count at least one worker, so the
                // grain rate is not shown as 0.
                room.employees.target = 5;
                open(modules.get(0), room);
                System.out.println("(no toggles: no industry of the farm has inputs, so it has no Value per Worker-Day table)\n");
            }
        }

        System.out.println("== what this run wrote to the log file " + log + " ==");
        Files.readAllLines(log).stream().skip(earlierLines).forEach(System.out::println);
    }

    private static RESOURCE resource(String name) {
        String icon = name.toLowerCase();
        return new RESOURCE(name, (r, x, y) -> r.sprite(x, y, icon));
    }

    /**
     * What the game does when the player selects the room: appendPanel, a frame, and hover over
     * every drawn point for the tooltips.
     */
    private static GuiSection open(UIRoomModule module, IndustryRoom room) {
        GuiSection panel = new GuiSection();
        module.appendPanel(panel, () -> room, 0, 0);
        // The renderer of this frame records where everything was drawn. Each of those points is
        // hovered below.
        SPRITE_RENDERER screen = print(room.blueprintI().key + " room", panel);
        // Many points of one cell give the same tooltip. The set drops the repeats, and its
        // insertion order keeps the tooltips in first-drawn order.
        Set<String> tooltips = new LinkedHashSet<>();
        for (SPRITE_RENDERER.Draw d : screen.draws()) {
            GBox box = new GBox();
            // The tooltip is read only when the hover reports a hit. Empty boxes are skipped
            // below.
            if (panel.hover(d.x(), d.y())) {
                panel.hoverInfoGet(box);
            }
            if (!box.toString().isEmpty()) {
                tooltips.add(box.toString());
            }
        }
        System.out.println("-- tooltips --");
        tooltips.forEach(t -> System.out.println(t + "\n"));
        return panel;
    }

    /**
     * One frame of the panel.
     */
    private static SPRITE_RENDERER draw(GuiSection panel) {
        SPRITE_RENDERER screen = new SPRITE_RENDERER();
        panel.render(screen, 0);
        return screen;
    }

    private static SPRITE_RENDERER print(String title, GuiSection panel) {
        SPRITE_RENDERER screen = draw(panel);
        System.out.println("== " + title + " ==\n" + screen + "\n");
        return screen;
    }

    private static void click(GuiSection panel, String icon, String name) {
        // The icon must be on this fresh frame, because find gives null otherwise, which
        // restoreToggles in the test relies on. The point is hovered before the click, as the
        // test's click helper does.
        SPRITE_RENDERER.Draw d = draw(panel).find(icon);
        panel.hover(d.x(), d.y());
        panel.click();
        print("after a click on the " + name, panel);
    }
}
